/* Stand-in for the UC game SDK (not served): the order that pay reports with events 7 and 8. */
package cn.gundam.sdk.shell.open;

public class OrderInfo {
    private final String orderId;
    private final String orderAmount;
    private final String payWay;

    public OrderInfo(String orderId, String orderAmount, String payWay) {
        this.orderId = orderId;
        this.orderAmount = orderAmount;
        this.payWay = payWay;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getPayWay() {
        return payWay;
    }
}
