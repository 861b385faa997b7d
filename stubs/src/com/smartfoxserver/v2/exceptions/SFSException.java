/*
 * Stand-in for the SmartFox client library's exception, which no registry serves here: only what
 * the game's listeners declare.
 */
package com.smartfoxserver.v2.exceptions;

public class SFSException extends Exception {
}
