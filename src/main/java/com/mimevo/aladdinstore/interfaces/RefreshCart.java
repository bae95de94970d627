package com.mimevo.aladdinstore.interfaces;

/**
 * Told when a cart row was removed, so the cart screen can update itself.
 */
public interface RefreshCart {

    void refreshCart();
}
