package com.braviza.haifit.ui.module.account.verify.personinfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.braviza.haifit.R;
import com.braviza.haifit.dialog.PopupWindowDialog;
import com.braviza.haifit.entity.user.UserInfo;
import com.braviza.haifit.ui.base.view.BaseImmersiveActivity;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.account.SplashActivity;
import com.braviza.haifit.ui.module.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Profile: name, gender, birth year, height, weight, step goal and avatar. Height and weight are
 * stored in cm/kg and shown in the units of the unit setting.
 */
public class PersonInfoFragment extends BaseImmersiveFragment<PersonInfoPresenter> implements PersonInfoContract.IPersonInfoView,
        PopupWindowDialog.OnEditUserHeadListener {
    private static final double CM_PER_INCH = 2.54;
    private static final double LB_PER_KG = 2.2046226;
    private static final double KG_PER_ST = 6.35029;

    @BindView(R.id.iv_person_head)
    ImageView iv_person_head;
    @BindView(R.id.et_person_name)
    EditText et_person_name;
    @BindView(R.id.rb_person_male)
    RadioButton rb_person_male;
    @BindView(R.id.rb_person_female)
    RadioButton rb_person_female;
    @BindView(R.id.et_person_birth_year)
    EditText et_person_birth_year;
    @BindView(R.id.et_person_height)
    EditText et_person_height;
    @BindView(R.id.tv_person_height_unit)
    TextView tv_person_height_unit;
    @BindView(R.id.et_person_weight)
    EditText et_person_weight;
    @BindView(R.id.tv_person_weight_unit)
    TextView tv_person_weight_unit;
    @BindView(R.id.et_person_target_steps)
    EditText et_person_target_steps;
    @BindView(R.id.btn_person_save)
    Button btn_person_save;

    private UserInfo mUserInfo;
    private ActivityResultLauncher<String> mAlbumLauncher;
    private ActivityResultLauncher<Void> mCameraLauncher;
    private File mPicture;// the chosen picture, shown once it is uploaded

    @NonNull
    @Override
    public String getFragmentName() {
        return PersonInfoFragment.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAlbumLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPictureChosen);
        mCameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), this::onPictureTaken);
    }

    @Override
    protected PersonInfoPresenter initPresenter() {
        return new PersonInfoPresenter(this);
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_person_info, container, false);
    }

    @Override
    protected void initUI() {
        BaseImmersiveActivity activity = getImmersiveActivity();
        if (activity != null) {
            setToolbarVisibility(true);
            activity.setToolbarLeftIcon(R.drawable.ic_back);
            activity.setToolbarTitle(R.string.person_info);
        }
        btn_person_save.setEnabled(false);
    }

    @Override
    protected void initData() {
        getPresenter().getUserInfo();
    }

    @OnClick({R.id.iv_person_head, R.id.btn_person_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_person_head:
                PopupWindowDialog.showTakePictureDialog(getActivity(), v, this);
                break;
            case R.id.btn_person_save:
                savePersonInfo();
                break;
        }
    }

    private void savePersonInfo() {
        String name = et_person_name.getText().toString().trim();
        try {
            int birthYear = Integer.parseInt(et_person_birth_year.getText().toString().trim());
            double height = Double.parseDouble(et_person_height.getText().toString().trim());
            double weight = Double.parseDouble(et_person_weight.getText().toString().trim());
            int steps = Integer.parseInt(et_person_target_steps.getText().toString().trim());
            if (TextUtils.isEmpty(name) || birthYear <= 0 || height <= 0 || weight <= 0 || steps <= 0) {
                showShortToast(R.string.person_info_error);
                return;
            }
            double heightCm = getPresenter().getDistanceUnit() == 0 ? height : height * CM_PER_INCH;
            double weightKg;
            switch (getPresenter().getWeightUnit()) {
                case 1:
                    weightKg = weight / LB_PER_KG;
                    break;
                case 2:
                    weightKg = weight * KG_PER_ST;
                    break;
                default:
                    weightKg = weight;
                    break;
            }
            UserInfo info = new UserInfo(mUserInfo.getUserId(), name, rb_person_female.isChecked() ? "1" : "0",
                    String.valueOf(birthYear), String.format(Locale.US, "%.1f", heightCm),
                    String.valueOf(Math.round(weightKg)), String.valueOf(steps), mUserInfo.getHeadPath());
            getPresenter().keepPersonInfo(info);
        } catch (NumberFormatException e) {
            showShortToast(R.string.person_info_error);
        }
    }

    @Override
    public void getPersonInfoSuccess(UserInfo info) {
        mUserInfo = info;
        btn_person_save.setEnabled(true);
        et_person_name.setText(info.getName());
        rb_person_female.setChecked("1".equals(info.getGender()));
        rb_person_male.setChecked(!"1".equals(info.getGender()));
        et_person_birth_year.setText(info.getAge());
        et_person_target_steps.setText(info.getTargetSteps());
        boolean isMetric = getPresenter().getDistanceUnit() == 0;
        tv_person_height_unit.setText(isMetric ? R.string.unit_cm : R.string.unit_inch);
        if (!TextUtils.isEmpty(info.getHeight())) {
            double height = Double.parseDouble(info.getHeight());
            et_person_height.setText(isMetric ? info.getHeight() : String.format(Locale.US, "%.1f", height / CM_PER_INCH));
        }
        int weightUnit = getPresenter().getWeightUnit();
        tv_person_weight_unit.setText(weightUnit == 1 ? R.string.unit_lb : weightUnit == 2 ? R.string.unit_st : R.string.unit_kg);
        if (!TextUtils.isEmpty(info.getWeight())) {
            double weight = Double.parseDouble(info.getWeight());
            double shown = weightUnit == 1 ? weight * LB_PER_KG : weightUnit == 2 ? weight / KG_PER_ST : weight;
            et_person_weight.setText(String.valueOf(Math.round(shown)));
        }
        if (!TextUtils.isEmpty(info.getHeadPath())) {
            showHead(getPresenter().getHeadPath());
        }
    }

    @Override
    public void keepPersonInfoSuccess() {
        if (getActivity() instanceof SplashActivity) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_login", true);
            ((SplashActivity) getActivity()).readyGoThenKill(MainActivity.class, bundle);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void showUploadImageSuccess(String headPath) {
        if (mUserInfo != null && headPath != null) {
            mUserInfo.setHeadPath(headPath);
        }
        showHead(mPicture != null ? mPicture.getPath() : headPath);
    }

    private void showHead(String path) {
        if (path != null && new File(path).exists()) {
            iv_person_head.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    @Override
    public void onPhotoAlbum() {
        mAlbumLauncher.launch("image/*");
    }

    @Override
    public void onCamera() {
        mCameraLauncher.launch(null);
    }

    private void onPictureChosen(Uri uri) {
        if (uri == null || getContext() == null) {
            return;
        }
        File file = newPictureFile();
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int length;
            while (in != null && (length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            Logger.d("头像读取失败" + e.getMessage());
            return;
        }
        getPresenter().uploadHead(file.getPath());
    }

    private void onPictureTaken(Bitmap bitmap) {
        if (bitmap == null || getContext() == null) {
            return;
        }
        File file = newPictureFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.d("头像保存失败" + e.getMessage());
            return;
        }
        getPresenter().uploadHead(file.getPath());
    }

    private File newPictureFile() {
        return mPicture = new File(requireContext().getCacheDir(), "head_" + System.currentTimeMillis() + ".png");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().close();
    }
}
