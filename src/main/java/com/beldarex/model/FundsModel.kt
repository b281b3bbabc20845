package com.beldarex.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FundsModel(
    /**
     * ex. BTC
     */
    val currency: String,

    /**
     * ex. Bitcoin
     */
    val name: String,

    /**
     * Smallest variation a specific currency can have.
     */
    val minUnit: String,

    var total: String? = null,

    var onOrder: String? = null,

    /**
     * Currency to USD
     */
    var usdValue: String,

    val isCreated: Boolean,

    var originValue: String
) : Parcelable
