package com.ralvevex.app2449.model.shop;

/**
 * EventBus event asking the screen to add its product and open the cart.
 */
public class GoToCartEvent {
}
