/*
 * Holds one order's id and total, as read from the orders JSON.
 */
package com.vajro.model

data class Order(val id: String, val total: Double)
