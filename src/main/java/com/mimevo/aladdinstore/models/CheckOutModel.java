/*
 * Holds the reply to a checkout request: an error code and description, plus a Data part with the
 * ordered lines, the order amount, the total price and the points used. There are getters only and
 * no setters, so the values come solely from deserializing the reply. Every value, numbers
 * included, is kept as a string.
 */
package com.mimevo.aladdinstore.models;

import java.util.List;

/**
 * Reply of RequestOrder: the invoice of the cart.
 */
public class CheckOutModel {

    private String errorCode;
    private String errorDesc;
    private Data data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public Data getData() {
        return data;
    }

    /**
     * Amounts and points are strings, so callers must parse them before doing any arithmetic with
     * them.
     */
    public static class Data {

        private List<Item> items;
        private String orderAmount;
        private String totalPrice;
        private String usedPoint;

        public List<Item> getItems() {
            return items;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getUsedPoint() {
            return usedPoint;
        }
    }

    /**
     * One invoice line. total and discountPrice are separate strings, and nothing here computes
     * one from the other.
     */
    public static class Item {

        private String name;
        private String total;
        private String quantity;
        private String discountPrice;

        public String getName() {
            return name;
        }

        public String getTotal() {
            return total;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }
    }
}
