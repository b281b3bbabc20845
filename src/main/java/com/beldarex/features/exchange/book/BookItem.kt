/*
 * One order-book row holding price, amount, accumulated amount and a flag for the user's own
 * order. It is Parcelable so lists of rows can travel inside a Bundle, and equality and hashing
 * cover all four fields.
 */
package com.beldarex.features.exchange.book

import android.os.Parcel
import android.os.Parcelable

class BookItem(
        var price: Double,
        var amount: Double,
        var accumAmount: Double = 0.0,
        var hasMyOrder: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BookItem> {
        /**
         * Reads fields in the same order writeToParcel writes them: price, amount, accumAmount,
         * then a byte where any nonzero value means true.
         */
        override fun createFromParcel(parcel: Parcel): BookItem {
            return BookItem(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readByte() != 0.toByte())
        }

        override fun newArray(size: Int): Array<BookItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes the flag as a single byte, 1 or 0, since the read side expects exactly that layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(price)
        parcel.writeDouble(amount)
        parcel.writeDouble(accumAmount)
        parcel.writeByte(if (hasMyOrder) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance is never equal to a BookItem.
        if (other?.javaClass != javaClass) return false

        other as BookItem

        if (other.price != price) return false
        if (other.amount != amount) return false
        if (other.accumAmount != accumAmount) return false
        if (other.hasMyOrder != hasMyOrder) return false

        return true
    }

    /**
     * Combines the same four fields used by equals with the usual 31 multiplier, so equal items
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = price.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + accumAmount.hashCode()
        result = 31 * result + hasMyOrder.hashCode()
        return result
    }

    override fun toString(): String = "BookItem(price=$price, amount=$amount, accum_amount=$accumAmount" +
            ", hasMyOrder=$hasMyOrder)"
}
