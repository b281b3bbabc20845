/*
 * Holds one wallet deposit or withdrawal record and lets Android pass it between components as a
 * Parcelable. writeToParcel stores the fields one after another in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. Fields are matched only by
 * position, so both lists must change together. Enum fields travel as their constant names. The
 * two nullable Int fields use writeValue and readValue so that null comes back as null.
 */
package com.beldarex.features.wallet.history

import android.os.Parcel
import android.os.Parcelable
import com.beldarex.model.DepositType
import com.beldarex.model.WalletTransStatus
import com.beldarex.model.WithdrawalType

/**
 * Only type, transActionId, status, createdAt, currency and amount have no default. The last three
 * vars can be set after construction.
 */
class Funds constructor(
        val type: WalletTransType,
        val transActionId: String,
        val status: WalletTransStatus,
        val createdAt: Long,
        val fee: Long = 0,
        val address: String = "",
        val txHash: String = "",
        val currency: String,
        val amount: String,
        val memo: String? = null,
        val description: String = "",
        val confirmations: Int? = null,
        val networkFee: Int? = null,
        var depositType: DepositType? = null,
        var withdrawalType: WithdrawalType? = null,
        var reference: String? = null,
        val remark: String? = null
) : Parcelable {

    /**
     * Each write here pairs with the argument at the same position in createFromParcel, for
     * example createdAt then fee as two consecutive longs.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Enums are written by name. On read, valueOf throws IllegalArgumentException for a
            // name that no longer exists.
            writeString(type.name)
            writeString(transActionId)
            writeString(status.name)
            writeLong(createdAt)
            writeLong(fee)
            writeString(address)
            writeString(txHash)
            writeString(currency)
            writeString(amount)
            writeString(memo)
            writeString(description)
            // writeValue tags the value's kind, so a null Int is written and read back as null.
            // Reading it with as? Int gives null as well.
            writeValue(confirmations)
            writeValue(networkFee)
            // An absent type is written as a null string. The reader's ?.let then skips valueOf
            // and restores null.
            writeString(depositType?.name)
            writeString(withdrawalType?.name)
            writeString(reference)
            writeString(remark)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR so Android finds the Creator it looks up by that name.
     */
    companion object CREATOR : Parcelable.Creator<Funds> {
        override fun createFromParcel(parcel: Parcel): Funds {
            return Funds(
                    WalletTransType.valueOf(parcel.readString()),
                    parcel.readString(),
                    WalletTransStatus.valueOf(parcel.readString()),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readString()?.let { DepositType.valueOf(it) },
                    parcel.readString()?.let { WithdrawalType.valueOf(it) },
                    parcel.readString(),
                    parcel.readString()
            )
        }

        /**
         * Android uses this to build typed arrays of Funds when unparcelling lists.
         */
        override fun newArray(size: Int): Array<Funds?> {
            return arrayOfNulls(size)
        }
    }
}
