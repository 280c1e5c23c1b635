package com.galnera.module.user.delinstruction.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import androidx.annotation.Nullable;

import subscriber.ClickConsumer;

import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.titlebar.TitleBar;

public class UserDelInstructionSuccessFragment extends BaseFragment {

    @Bind(R.id.tv_i_know)
    TextView mIKnowTv;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    private void initView() {
        mTitleBar.setTitleText(R.string.result_affirm);
        // The click goes through `refreshFragment`, not `handleBack`, so it takes the path that
        // also opens login. Nothing happens if the fragment is not hosted by
        // `UserDelInstructionActivity`.
        ViewClickUtils.clicks(mIKnowTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v) {
                if (getActivity() instanceof UserDelInstructionActivity) {
                    ((UserDelInstructionActivity) getActivity()).refreshFragment();
                }
            }
        });
    }

    public static UserDelInstructionSuccessFragment newInstance(Bundle bundle) {
        UserDelInstructionSuccessFragment fragment = new UserDelInstructionSuccessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_del_instruction_success;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void setAgreed(boolean agreed) {

    }
}
