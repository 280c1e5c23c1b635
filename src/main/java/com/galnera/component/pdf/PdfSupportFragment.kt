/*
 * Displays a PDF file supplied by PdfViewModel for the URL argument, switching a multi-state
 * layout between loading, error and content. onViewCreated wires the retry handler, the title bar
 * and the zoom rules, then starts observing the view model's file LiveData. Each emitted file is
 * rendered, and a null one switches the layout to the error state. Tapping an error view retries
 * loadPdf only while the network is connected.
 */
package com.galnera.component.pdf

import android.graphics.PointF
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import cn.refactor.multistatelayout.MultiStateLayout
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.galnera.base.BaseVBFragment
import com.galnera.databinding.FragmentPdfSupportBinding
import com.galnera.widget.titlebar.SimpleTitleBarClickListener
import com.pdfview.subsamplincscaleimageview.SubsamplingScaleImageView
import java.io.File

class PdfSupportFragment : BaseVBFragment<FragmentPdfSupportBinding>() {
	
	companion object {
		
		fun newInstance(url: String, title: String?): PdfSupportFragment {
			val fragment = PdfSupportFragment()
			val bundle = Bundle()
			bundle.putString("com.galnera.arg_url", url)
			bundle.putString("com.galnera.arg_title", title)
			fragment.arguments = bundle
			return fragment
		}
	}
	
	private val pdfViewModel by viewModels<PdfViewModel> {
		val url = arguments?.getString("com.galnera.arg_url")
		// The factory needs a non-null URL, so a fragment created without newInstance's arguments
		// throws here on first access.
		PdfViewModelFactory(url!!)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
		binding.multiStateLayout.setOnStateViewCreatedListener { target, state ->
			when (state) {
				MultiStateLayout.State.ERROR,
				MultiStateLayout.State.NETWORK_ERROR -> {
					// This click handler is attached when an error view is created, so it is in
					// place before either error state is shown. A retry without a connection just
					// stays in ERROR.
					target.setOnClickListener {
						if (NetworkUtils.isConnected()) {
							binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
							pdfViewModel.loadPdf()
						} else {
							binding.multiStateLayout.setState(MultiStateLayout.State.ERROR)
						}
					}
				}
			}
		}
		binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
		binding.titleBar.setTitleText(arguments?.getString("com.galnera.arg_title"))
		binding.titleBar.setOnClickMenuListener(object : SimpleTitleBarClickListener() {
			override fun onLeftClick() {
				activity?.finish()
			}
		})
		binding.pdfView.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
			override fun onReady() {
				// onReady can arrive after the host activity has died, and then the view is left
				// untouched.
				if (!ActivityUtils.isActivityAlive(context)) return
				// Fit the page width to the screen and derive the zoom limits from that scale
				with(binding.pdfView) {
					// Scale that maps the page's source width onto ScreenUtils.getScreenWidth(), e.g. 1080 / 2160 = 0.5.
					val scale = ScreenUtils.getScreenWidth().toFloat() * 1f / sWidth
					// Centering on source y 0 shows the top of the document at the fitted width.
					setScaleAndCenter(scale, PointF(sWidth.toFloat() / 2, 0f))
					setMinScale(scale)
					// A smaller fit scale gets a larger zoom multiplier. For example, scale 0.05
					// gives a max of 1 and a double-tap of 0.25, while scale 0.5 falls in the
					// third band and gives a max of 3 and a double-tap of 1.5.
					if (scale < 0.1f) {
						setMaxScale(scale * 20)
						setDoubleTapZoomScale(scale * 5)
					} else if (scale < 0.5f) {
						setMaxScale(scale * 10)
						setDoubleTapZoomScale(scale * 4)
					} else if (scale < 1f) {
						setMaxScale(scale * 6)
						setDoubleTapZoomScale(scale * 3)
					} else {
						setMaxScale(scale * 4)
						setDoubleTapZoomScale(scale * 2)
					}
				}
			}
		})
		observePdfFile()
	}
	
	private fun observePdfFile() {
		pdfViewModel.getPdfPath().observe(viewLifecycleOwner) {
			showPdf(it)
		}
	}
	
	private fun showPdf(file: File?) {
		// A null file means loading failed, so the error view with its retry handler is shown
		// instead.
		if (file == null) {
			binding.multiStateLayout.setState(MultiStateLayout.State.ERROR)
			return
		}
		binding.pdfView.fromFile(file).show()
		binding.multiStateLayout.setState(MultiStateLayout.State.CONTENT)
	}
}
