/* Stand-in for the UC game SDK (not served): thrown when login comes before a successful init. */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}
