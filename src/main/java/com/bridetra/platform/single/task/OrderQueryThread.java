package com.bridetra.platform.single.task;

import android.content.Context;

import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.payment.PayOrder;
import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.queue.CircularQueue;
import com.bridetra.platform.single.util.Logger;
import com.bridetra.platform.single.util.OperatorConfig;

/**
 * 订单查询任务,循环查询队列中订单的状态
 */
public class OrderQueryThread implements Runnable {

    Logger logger = Logger.getLogger(OrderQueryThread.class.getName());
    private Context context = null;
    public QueryState state = QueryState.INVALID;

    public OrderQueryThread(Context context) {
        this.context = context;
    }

    /**
     * 订单查询
     */
    private void queryOrder(PayOrder order) {
        String channel = "";
        if ("yeepay".equals(order.channel)) {
            channel = "yeepay";
        }
        String payJsonString = RequestBuilder.getInstance().buildOrderCheckRequest(order.orderId, channel);
        HttpClient.getInstance().request(AppConfig.serverUrl + "/standalone/queryOrderById", 4,
                payJsonString, order);

    }

    public QueryState getState() {
        return state;
    }

    @Override
    public void run() {
        logger.info("查询线程启动");
        state = QueryState.READY;

        CircularQueue orderList = CircularQueue.getInstance();
        // 如果上下文对象尚未被释放,则检查订单状态
        while (null != context && orderList.size() > 0) {
            logger.info("队列长度 " + orderList.size());
            state = QueryState.RUNNING;
            PayOrder order = (PayOrder) orderList.pop();
            logger.info("队列长度 " + orderList.size());
            long nowTime = System.currentTimeMillis();

            if (order != null) {
                logger.info("订单号：" + order.orderId);

                if (OperatorConfig.blockedOrders.containsKey(order.orderId)) {
                    if (((Boolean) OperatorConfig.blockedOrders.get(order.orderId)).booleanValue()) {
                        order.smsBlocked = true;
                       
                    }
                }
                if (OperatorConfig.paidOrders.containsKey(order.orderId)) {
                    if (((Boolean) OperatorConfig.paidOrders.get(order.orderId)).booleanValue()) {
                        order.paySuccess = true;
                       
                    }
                }
                if ((nowTime - order.startTime) > (OperatorConfig.queryTimeoutMinutes * 60.0 * 1000.0)) {
                    logger.info("最后一次查询订单状态");
                    order.timedOut = true;
                    queryOrder(order);
                    continue;
                } else {
                    logger.info("订单状态："+order.status);
                    if (nowTime - order.timestamp > (OperatorConfig.queryIntervalSeconds * 1000)) {
                        order.setTimestamp(System.currentTimeMillis());
                        if (!order.status.equals("4") && !order.status.equals("2") && !order.status.equals("3")) {
                            logger.info("查询订单状态");
                            queryOrder(order);
                            if (!order.smsBlocked) {
                                orderList.push(order);
                            }
                        }
                    } else {
                        logger.info("等待一段时间以后再进行查询");
                        if (!order.status.equals("2") && !order.status.equals("3")) {
                            orderList.push(order);
                        }
                    }
                }
                try {
                    if (orderList.size() > 0) {
                        logger.info("线程休息一下。");
                        state = QueryState.WAITING;
                        Thread.sleep(3000L);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {

                if (orderList.size() == 1) {
                    break;
                } else {
                    logger.info("获取订单失败。");
                    orderList.compact();
                }
            }
        }
        state = QueryState.INVALID;
    }
}
