package com.galnera.component.pdf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the PdfViewModel that loads the given url.
 */
class PdfViewModelFactory(private val url: String) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PdfViewModel(url) as T
}
