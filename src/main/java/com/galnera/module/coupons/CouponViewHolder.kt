/*
 * Declares an empty class named CouponViewHolder, with no members, in this package.
 */
package com.galnera.module.coupons

class CouponViewHolder
