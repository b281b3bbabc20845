/*
 * Holds one order's fields as plain strings; each setter assigns one field and returns the same
 * instance, so calls chain, as in new Orders().setPair(p).setPrice(q).
 */
package com.beldarex.model;

/**
 * Nothing is validated or parsed here, and any field never set stays null.
 */
public class Orders {
  public String pair;
  public String type;
  public String price;
  public String amount;
  public String ccy;
  public String placed;
  public String status;
  public String context;

  public Orders setPair(String pair) {
    this.pair = pair;
    return this;
  }

  public Orders setType(String type) {
    this.type = type;
    return this;
  }

  public Orders setPrice(String price) {
    this.price = price;
    return this;
  }

  public Orders setAmount(String amount) {
    this.amount = amount;
    return this;
  }

  public Orders setCcy(String ccy) {
    this.ccy = ccy;
    return this;
  }

  public Orders setPlaced(String placed) {
    this.placed = placed;
    return this;
  }

  public Orders setStatus(String status) {
    this.status = status;
    return this;
  }

  public Orders setContext(String context) {
    this.context = context;
    return this;
  }
}
