/*
 * Holds one stock broker entry as read by Gson, with is_reco decoded through BooleanTypeAdapter.
 * Custom equals and hashCode let the benefits array count by its elements, so equal entries always
 * hash alike.
 */
package com.galnera.common

import com.google.gson.annotations.JsonAdapter
import com.galnera.component.net.convert.BooleanTypeAdapter
import com.galnera.component.net.model.BaseModel

data class StockBroker(
    val title: String,
    val logo: String,
    @JsonAdapter(BooleanTypeAdapter::class)
    val is_reco: Boolean,
    val url: String,
    val button_text: String?,
    val benefits: Array<String?>?
): BaseModel() {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match means an instance of a subclass never equals a StockBroker.
        if (javaClass != other?.javaClass) return false
        other as StockBroker
        if (title != other.title) return false
        if (logo != other.logo) return false
        if (is_reco != other.is_reco) return false
        if (url != other.url) return false
        if (button_text != other.button_text) return false
        // Two null arrays are equal, but a null array and an empty array are not.
        if (!benefits.contentEquals(other.benefits)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + is_reco.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (button_text?.hashCode() ?: 0)
        // A null array hashes to 0, the same as a null button_text.
        result = 31 * result + benefits.contentHashCode()
        return result
    }
}
