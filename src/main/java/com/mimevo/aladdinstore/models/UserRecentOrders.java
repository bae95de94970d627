/*
 * Holds a user's recent orders, each Datum one order with its date, status, points used, totals
 * and the lines bought. Every value, including quantity and prices, is a String, so any arithmetic
 * or sorting needs parsing first.
 */
package com.mimevo.aladdinstore.models;

import java.util.List;

/**
 * Reply of GetUserRecentOrders: the user's orders with their items.
 */
public class UserRecentOrders {

    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        private String date;
        /**
         * Both the net and the gross total are kept as sent; neither is worked out from the other
         * here.
         */
        private String totalNetPrice;
        private String status;
        private String usedPoint;
        private String totalPrice;
        private List<Item> items;

        public String getDate() {
            return date;
        }

        public String getTotalNetPrice() {
            return totalNetPrice;
        }

        public String getStatus() {
            return status;
        }

        public String getUsedPoint() {
            return usedPoint;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public List<Item> getItems() {
            return items;
        }
    }

    public static class Item {

        private String name;
        /**
         * A String here, unlike the int QTY of the shared product Item.
         */
        private String quantity;
        private String price;

        public String getName() {
            return name;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getPrice() {
            return price;
        }
    }
}
