/*
 * Composes a trend and posts it. The circle comes from the launch extras, from a saved draft, or
 * from ChooseCircleActivity through the page messenger, and it is kept in circleId and circleName.
 * Companies come back from AssociatedCompanyActivity in onActivityResult. refreshPublishState
 * re-evaluates the title bar after every text, circle or company change, and publish sends the
 * content on the IO dispatcher. Leaving by finishing without a successful publish saves a draft on
 * a background thread in onPause. A successful publish deletes the current user's draft.
 */
package com.galnera.module.circle.publish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galnera.R
import com.galnera.android.arch.ext.applicationViewModel
import com.galnera.android.arch.ui.lifecycle.vm.event.PageMessenger
import com.galnera.base.BaseVBActivity
import com.galnera.common.Circle
import com.galnera.common.ToastHelper
import com.galnera.databinding.ActivityPublishBinding
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.pro.module.action.ProDataApi
import com.galnera.utils.UserManager
import com.galnera.widget.progressdialog.HXProgressDialog
import com.galnera.widget.titlebar.OnClickMenuListener
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 发动态: the text, the circle it goes to and the companies it names. Leaving without publishing
 * keeps a draft (one per user) that the next visit restores.
 */
class PublishActivity : BaseVBActivity<ActivityPublishBinding>() {

    /**
     * An empty circleId means no circle is chosen, which blocks publishing and, at start, triggers
     * restoring the draft.
     */
    private var circleId = ""
    private var circleName = ""
    private val companyAdapter by lazy { PublishDraftFactory() }
    private var loadingDialog: HXProgressDialog? = null
    /**
     * Set only after a successful publish, so that onPause skips saving a draft.
     */
    private var published = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        circleId = intent.getStringExtra(EXTRA_CIRCLE_ID).orEmpty()
        circleName = intent.getStringExtra(EXTRA_CIRCLE_NAME).orEmpty()
        binding.rvRelatedCompanies.layoutManager = FlexboxLayoutManager(this)
        binding.rvRelatedCompanies.adapter = companyAdapter
        // The draft is restored only when no circle id was passed in, so opening the screen with a
        // circle ignores any saved draft.
        if (circleId.isEmpty()) restoreDraft()
        binding.tvChooseCircle.text = if (circleName.isEmpty()) getString(R.string.choose_circle) else "#$circleName"
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = refreshPublishState()
        })
        binding.tvChooseCompany.setOnClickListener {
            // The current companies are passed in so the picker opens with them already as chips.
            AssociatedCompanyActivity.startForResult(this, companyAdapter.data, REQUEST_COMPANIES)
        }
        // Both views open the circle list, passing the current id so that circle shows as chosen.
        listOf(binding.viewChooseCircle, binding.tvChooseCircle).forEach { it.setOnClickListener { ChooseCircleActivity.start(this, circleId) } }
        // The circle list (ChooseCircleViewHolder) passes the picked circle back through the page messenger.
        applicationViewModel(PageMessenger::class.java).subscribe(arrayOf("action_pass_circle")) { bundle ->
            (bundle.getSerializable("com.galnera.arg_data") as? Circle)?.let {
                circleId = it.id.orEmpty()
                circleName = it.title.orEmpty()
                binding.tvChooseCircle.text = "#$circleName"
                refreshPublishState()
            }
        }
        binding.titleBar.setRightText(R.string.publish)
        binding.titleBar.setOnClickMenuListener(object : OnClickMenuListener {
            override fun onClickLeft() = finish()
            override fun onClickRight() = publish()
        })
        refreshPublishState()
    }

    private fun restoreDraft() {
        // Drafts are looked up by the current user's uid. When none exists the screen keeps its
        // launch values.
        val draft = TrendDraftManager(this).findDraft(UserManager.getInstance().uid) ?: return
        binding.etContent.setText(draft.content)
        circleId = draft.circleId.orEmpty()
        circleName = draft.circleName.orEmpty()
        // Ids are split on commas with empty pieces dropped, and names are paired with ids by
        // position. For example, ids "12,34" with names "A,B" give 12/A and 34/B, and an id with
        // no name at its index gets "".
        val ids = draft.companyIds.orEmpty().split(",").filter { it.isNotEmpty() }
        val names = draft.companyNames.orEmpty().split(",")
        companyAdapter.setNewData(ids.mapIndexed { i, id -> Company().apply { companyId = id; name = names.getOrElse(i) { "" } } })
    }

    /** Publishing needs some text and a circle; the companies are optional. */
    fun refreshPublishState() {
        val content = binding.etContent.text?.toString().orEmpty()
        // Text over MAX_LENGTH shows a warning but is not cut.
        binding.tvContentWarning.visibility = if (content.length > MAX_LENGTH) View.VISIBLE else View.GONE
        binding.rvRelatedCompanies.visibility = if (companyAdapter.data.isEmpty()) View.GONE else View.VISIBLE
        // Length is counted here on the untrimmed text, while publish checks the trimmed text.
        binding.titleBar.isEnabled = content.isNotBlank() && content.length <= MAX_LENGTH && circleId.isNotEmpty()
    }

    private fun publish() {
        val content = binding.etContent.text?.toString().orEmpty().trim()
        // The rules are checked again here because publish is called from the title bar's right
        // click.
        if (content.isEmpty() || circleId.isEmpty() || content.length > MAX_LENGTH) return
        // The dialog is kept in a field so that dismissLoading can close it later.
        loadingDialog = HXProgressDialog(this).apply { show() }
        // Each company goes through CompanyIdMapper, and the results are joined with commas.
        val companyIds = companyAdapter.data.joinToString(",", transform = CompanyIdMapper)
        lifecycleScope.launch(PublishErrorHandler(CoroutineExceptionHandler, this)) {
            val response = withContext(Dispatchers.IO) {
                // No pictures are sent: an empty array goes in their place.
                ProDataApi.newInstance().publishTrend(circleId, content, emptyArray(), companyIds).toBlocking().first()
            }
            // The dialog is closed before the success check, so an unsuccessful reply does not
            // leave it showing.
            dismissLoading()
            // An unsuccessful reply is thrown into PublishErrorHandler. published stays false, so
            // leaving the screen afterwards still saves a draft.
            if (response?.body()?.success != true) throw IllegalStateException(response?.body()?.message)
            // This flag must be set before finish(), because onPause reads it while the activity
            // finishes.
            published = true
            TrendDraftManager(this@PublishActivity).deleteDraftByKey(UserManager.getInstance().uid)
            ToastHelper.showShortRes(R.string.publish_success)
            // RESULT_OK tells whoever started this screen for a result that the trend was posted.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks are ignored. For example, the picker's back
        // button finishes without setting a result, so the chips stay as they were.
        if (requestCode != REQUEST_COMPANIES || resultCode != Activity.RESULT_OK) return
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val companies = data?.getSerializableExtra(AssociatedCompanyActivity.EXTRA_COMPANIES) as? ArrayList<Company> ?: return
        // The returned list replaces the current companies instead of merging with them.
        companyAdapter.setNewData(companies)
        refreshPublishState()
    }

    fun dismissLoading() {
        // The dialog is dismissed only while it is showing. The field is cleared either way, so
        // later calls do nothing.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }

    override fun onPause() {
        super.onPause()
        val content = binding.etContent.text?.toString().orEmpty()
        // A draft is saved only while finishing, not after publishing, and only when there is
        // non-blank text or a chosen circle. For example, blank text with no circle saves nothing,
        // even if companies were picked.
        if (!isFinishing || published || (content.isBlank() && circleId.isEmpty())) return
        val companies = companyAdapter.data
        // The circle name is stored with a "#" prefix, pictures are stored as "", and ids and
        // names are comma-joined in the same order.
        val task = SaveToDatabaseTask(content, circleId, if (circleName.isEmpty()) "" else "#$circleName", "",
                companies.joinToString(",", transform = CompanyIdMapper), companies.joinToString(",", transform = CompanyNameMapper), this)
        // The save runs on a new thread so it stays off the main thread while the activity closes.
        Thread { task.run() }.start()
    }

    companion object {
        private const val EXTRA_CIRCLE_ID = "com.galnera.arg_circle_id"
        private const val EXTRA_CIRCLE_NAME = "com.galnera.arg_circle_name"
        /**
         * The limit is counted in String.length, that is, UTF-16 chars.
         */
        private const val MAX_LENGTH = 2000
        private const val REQUEST_COMPANIES = 1

        @JvmStatic
        fun start(context: Context, circleId: String?, circleName: String?) {
            val intent = Intent(context, PublishActivity::class.java)
                .putExtra(EXTRA_CIRCLE_ID, circleId)
                .putExtra(EXTRA_CIRCLE_NAME, circleName)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
