package com.bridetra.platform.single.queue;

import com.bridetra.platform.single.payment.PayOrder;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 使用循环队列维护一个待支付订单列表,查询线程会遍历该列表并查询相关订单
 * 
 */
public class CircularQueue {
    static CircularQueue instance = null;
    Vector items;
    int writeIndex = 0;
    int readIndex = 0;

    public CircularQueue() {
        this.initBuffer(1);
    }

    public CircularQueue(int size) {
        initBuffer(size);
    }

    public static synchronized CircularQueue getInstance() {
        if (null == instance) {
            instance = new CircularQueue();
        }
        return instance;
    }

    private void initBuffer(int size) {
        items = new Vector(size);
        items.setSize(size);
    }

    public boolean remove(PayOrder order) {
        return items.remove(order);
    }

    public void push(PayOrder order) {
        if (isFull()) {
            CircularQueue tmpQueue = new CircularQueue(items.size() * 2);
            while (!isEmpty()) {
                PayOrder item = (PayOrder) pop();
                tmpQueue.push(item);
            }
            items = tmpQueue.items;
            writeIndex = tmpQueue.writeIndex;
            readIndex = tmpQueue.readIndex;
            push(order);
            return;
        }
        items.set(writeIndex, order);
        writeIndex++;
        writeIndex = writeIndex % items.size();
    }

    public boolean isEmpty() {
        return (writeIndex == readIndex);
    }

    public int size() {
        return this.items.size();
    }

    public boolean isFull() {
        return (1 + writeIndex) % (items.size()) == readIndex;
    }

    /**
     * 压缩队列,创建一个新的对象保存所有元素,并移除空位.
     */
    public void compact() {
        ArrayList list = new ArrayList();
        while (!isEmpty()) {
            PayOrder item = (PayOrder) pop();
            if (item != null) {
                list.add(item);
            }
        }
        CircularQueue tmpQueue = new CircularQueue(list.size() == 0 ? 1 : list.size());
        for (PayOrder item : (ArrayList<PayOrder>) list) {
            tmpQueue.push(item);
        }
        items = tmpQueue.items;
        writeIndex = tmpQueue.writeIndex;
        readIndex = tmpQueue.readIndex;
    }

    public PayOrder pop() {
        assert (!isEmpty());
        PayOrder item = (PayOrder) items.get(readIndex);
        items.set(readIndex, null);
        readIndex++;
        readIndex = readIndex % items.size();
        return item;
    }
}
