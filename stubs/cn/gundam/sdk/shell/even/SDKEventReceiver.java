/* Stand-in for the UC game SDK (not served): an object whose @Subscribe methods take SDK events. */
package cn.gundam.sdk.shell.even;

public interface SDKEventReceiver {
}
