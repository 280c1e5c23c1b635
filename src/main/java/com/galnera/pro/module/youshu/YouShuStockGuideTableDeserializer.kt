/*
 * Gson deserializer that reads stock-guide table JSON into a YouShuStockGuideTable. The input may
 * be an object with "field" headers, "datalist" rows and "bottom_description", or a bare array of
 * rows. Each row is split into a Company built from its identity keys and an ordered map of its
 * remaining cells. Rows are appended to both lists in step, so companyList[i] belongs to
 * tableContent[i].
 */
package com.galnera.pro.module.youshu

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.galnera.common.YouShuStockGuideTable
import com.galnera.common.YouShuStockGuideTableHeader
import com.galnera.module.choicev2.main.bean.Company
import java.lang.reflect.Type

class YouShuStockGuideTableDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any? {
        // Null input, JSON null, an empty object, or a missing type or context all yield null
        // rather than an empty table.
        json ?: return null
        if (json.isJsonNull) {
            return null
        }
        if (json.isJsonObject && json.asJsonObject.size() == 0) {
            return null
        }
        typeOfT ?: return null
        context ?: return null
        val youShuStockGuideTable = YouShuStockGuideTable::class.java.newInstance()
        val tableHeaderList = arrayListOf<YouShuStockGuideTableHeader>()
        val companyList = arrayListOf<Company>()
        val tableContentList = arrayListOf<Map<String, String?>>()
        val fields =
            json.takeIf { it.isJsonObject && it.asJsonObject.has("field") }?.asJsonObject?.get("field")?.asJsonArray
        // Headers go through the Gson context, so any adapters registered for the header type
        // apply.
        fields?.forEach {
            tableHeaderList.add(context.deserialize(it, YouShuStockGuideTableHeader::class.java))
        }
        // An object without "datalist" yields no rows; a bare array is treated as the row list
        // itself.
        val dataList =
            json.takeIf { it.isJsonObject && it.asJsonObject.has("datalist") }?.asJsonObject?.get("datalist")?.asJsonArray
                ?: if (json.isJsonArray) json.asJsonArray else null
        dataList?.forEach { content ->
            val rowObject = content.asJsonObject
            // LinkedHashMap keeps the cells in the JSON key order of each row.
            val map = LinkedHashMap<String, String?>()
            val company = Company()
            // Company keys fill the Company; every other key becomes a table cell
            rowObject.keySet().forEach { key ->
                val value = rowObject.get(key).takeIf { it.isJsonPrimitive }?.asString
                when (key) {
                    "symbol" -> {
                        company.symbol = value
                    }

                    "company_id" -> {
                        company.companyId = value
                    }

                    "name" -> {
                        company.name = value
                    }

                    "market_type" -> {
                        company.marketType = value
                    }

                    else -> {
                        map[key] = value
                    }
                }
            }
            // A Company is added for every row even when it has none of the company keys, which
            // keeps the two lists aligned.
            companyList.add(company)
            tableContentList.add(map)
        }
        val description =
            if (json.isJsonObject && json.asJsonObject.has("bottom_description"))
                json.asJsonObject.get("bottom_description").asString
            else null
        return youShuStockGuideTable.apply {
            bottom_description = description
            tableHeader = tableHeaderList
            this.companyList = companyList
            tableContent = tableContentList
        }
    }
}
