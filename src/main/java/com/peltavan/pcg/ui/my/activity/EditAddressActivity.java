/*
 * Edits the shipping address. The form is filled from the address passed in the intent or, when
 * none is passed, from AddressInfoPresenter. Meanwhile province.json is read off the main thread
 * into three parallel lists of provinces, cities and districts for a three-level picker, which
 * opens only after that load sets addressLoaded. Saving checks the fields in order and sends them,
 * with the picked province, city and district, through the main presenter; success closes the
 * screen and failure shows the error.
 */
package com.peltavan.pcg.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.bean.JsonBean;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.ui.my.bean.AddressInfoBean;
import com.peltavan.pcg.ui.my.contract.AddressContract;
import com.peltavan.pcg.ui.my.contract.SubmitContract;
import com.peltavan.pcg.ui.my.presenter.AddressEditPresenter;
import com.peltavan.pcg.ui.my.presenter.AddressInfoPresenter;
import com.peltavan.pcg.utils.AppUtils;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.KeyboardUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * desc   : 编辑地址页
 */
public class EditAddressActivity extends BaseMvpActivity<AddressEditPresenter> implements SubmitContract.View, AddressContract.View {
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_phone_number)
    EditText mEdtPhoneNumber;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.edt_address_detail)
    EditText mEdtAddressDetail;

    @Inject
    AddressInfoPresenter addressPresenter;

    /**
     * Null when the intent carried no extra, until showAddress supplies it.
     */
    private AddressInfoBean addressInfo;

    /**
     * The region parts sent on save. They are set from the loaded address or from the picker,
     * while the address text view only shows them joined.
     */
    private String province;
    private String city;
    private String district;

    private Disposable subscription;

    /**
     * Indexed in step with provinceList: cityNames.get(i) holds province i's cities, and
     * areaNames.get(i).get(c) holds that city's districts.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();  //城市
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();  //地区
    private ArrayList<JsonBean> provinceList = new ArrayList<>();
    /**
     * Set on the main thread once the asset has been parsed; until then a tap on the region only
     * shows a wait message.
     */
    private boolean addressLoaded;

    /**
     * Opens the editor. A null address makes the editor load the current one itself.
     */
    public static void start(Context context, AddressInfoBean addressInfo) {
        Intent starter = new Intent(context, EditAddressActivity.class);
        starter.putExtra("addressInfo", addressInfo);
        context.startActivity(starter);
    }

    @Override
    protected void readIntentData() {
        super.readIntentData();

        // Null when start got a null address or the extra is absent; initViews then loads the
        // address.
        addressInfo = getIntent().getParcelableExtra("addressInfo");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
        // Injection comes first so that addressPresenter exists before it is attached to this
        // view.
        addressPresenter.attachView(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        toolbarHelper.setTitle("编辑地址");

        if (addressInfo == null) {
            // The loading dialog is closed by showAddress or onAddressError.
            DeviceUtils.showLoading(this, "加载中");
            addressPresenter.loadAddress();
        } else {
            fillForm(addressInfo);
        }

        // The region data loads in every case, whether or not the address itself still has to be
        // fetched.
        loadAddressData();
    }

    @OnClick({R.id.tv_address, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                if (addressLoaded) {
                    // Hides the soft keyboard, passing the phone field, before the picker opens.
                    KeyboardUtils.hideSoftInput(mEdtPhoneNumber);

                    showCityPicker();
                } else {
                    ToastUtils.show("正在加载中，请稍等");
                }
                break;
            case R.id.btn_save:
                if (validateInput()) {
                    BuriedPointManager.getInstance().recordClick("e_my_pric_details_editAddress_toSave");

                    DeviceUtils.showLoading(this, "保存中");
                    // province, city and district come from the fields, not from the text view, so
                    // fillForm or the picker must have set them.
                    presenter.submit(mEdtName.getText().toString(), mEdtPhoneNumber.getText().toString(),
                            province, city, district, mEdtAddressDetail.getText().toString());
                }
                break;
        }
    }

    private void fillForm(AddressInfoBean addressInfo) {
        mEdtName.setText(addressInfo.getConsigneeName());
        mEdtName.setSelection(mEdtName.getText().length());
        mEdtPhoneNumber.setText(addressInfo.getConsigneePhone());
        province = addressInfo.getProvince();
        city = addressInfo.getCity();
        district = addressInfo.getDistrict();
        // Same format as the picker result: province, city and district separated by single
        // spaces; an address without a region leaves the text empty.
        mTvAddress.setText((province + " " + city + " " + district).trim());
        mEdtAddressDetail.setText(addressInfo.getAddress());
    }

    private boolean validateInput() {
        // Checks run in form order and only the first missing field is reported. The detail needs
        // at least five characters, so a four-character entry shows the same prompt as an empty
        // one.
        if (TextUtils.isEmpty(mEdtName.getText().toString())) {
            ToastUtils.show("请填写收货人");
        } else if (TextUtils.isEmpty(mEdtPhoneNumber.getText().toString())) {
            ToastUtils.show("请填写联系电话");
        } else if (TextUtils.isEmpty(mTvAddress.getText().toString())) {
            ToastUtils.show("请选择所在地区");
        } else if (TextUtils.isEmpty(mEdtAddressDetail.getText().toString()) || mEdtAddressDetail.getText().length() < 5) {
            ToastUtils.show("请填写详细地址");
        } else {
            return true;
        }

        return false;
    }

    @Override
    public void onSubmitSuccess(String successTip) {
        // Dismisses the save dialog opened in onViewClicked, then closes the editor.
        DeviceUtils.dismissLoading();

        ToastUtils.show("保存成功");

        finish();
    }

    @Override
    public void onSubmitFailed(String error) {
        DeviceUtils.dismissLoading();

        ToastUtils.show(error);
    }

    @Override
    public void showAddress(AddressInfoBean addressInfo) {
        DeviceUtils.dismissLoading();

        // Kept so that the fetched address replaces the null one from the intent.
        this.addressInfo = addressInfo;
        fillForm(addressInfo);
    }

    @Override
    public void onAddressError(String error) {
        DeviceUtils.dismissLoading();

        ToastUtils.show(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        addressPresenter.detachView();
        // Disposing stops the asset-load callback from setting addressLoaded after the screen is
        // gone.
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
    }

    private void showCityPicker() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(EditAddressActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            // The three positions index the parallel lists. Positions 2, 0 and 1 pick
            // provinceList[2], cityNames[2][0] and areaNames[2][0][1].
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = provinceList.get(options1).getPickerViewText();
                city = cityNames.get(options1).get(options2);
                district = areaNames.get(options1).get(options2).get(options3);

                mTvAddress.setText(province + " " + city + " " + district);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The picker is built from the parsed lists, which must hold the same number of provinces
        // and, for each province, the same number of cities.
        pvOptions.setPicker(provinceList, cityNames, areaNames);//三级选择器
        pvOptions.show();
    }

    private void loadAddressData() {
        // Runs loadCityData on an IO thread and emits one empty string only as a done signal; the
        // consumer on the main thread then sets addressLoaded.
        subscription = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    loadCityData();

                    emitter.onNext("");
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        addressLoaded = true;
                    }
                });
    }

    private void loadCityData() {
        // parseProvinces catches parse errors, so a bad file gives fewer provinces or none, not an
        // exception.
        String provinceJsonStr = new AppUtils().readAsset(this, "province.json");

        ArrayList<JsonBean> province = parseProvinces(provinceJsonStr);

        // Assigned before the nested lists are built, so provinceList and the two lists share the
        // same province order.
        provinceList = province;

        for (int i = 0; i < province.size(); i++)//遍历省份
        {
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> areas = new ArrayList<>();//该省的所有地区列表（第三极）

            // Each city adds one name and one district list at the same index, which keeps cities
            // and their districts aligned.
            for (int c = 0; c < province.get(i).getCityList().size(); c++)//遍历该省份的所有城市
            {
                String city = province.get(i).getCityList().get(c).getName();
                cityList.add(city);//添加城市


                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串
                if (province.get(i).getCityList().get(c).getArea() == null
                        || province.get(i).getCityList().get(c).getArea().size() == 0) {
                    // The single placeholder keeps the third picker column non-empty, so picking
                    // such a city sets district to an empty string.
                    city_AreaList.add("");
                } else {

                    for (int d = 0; d < province.get(i).getCityList().get(c).getArea().size(); d++) //该城市对应地区所有数据
                    {
                        String areaName = province.get(i).getCityList().get(c).getArea().get(d);

                        city_AreaList.add(areaName);//添加该城市所有地区数据
                    }
                }
                areas.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            cityNames.add(cityList);

            /**
             * 添加地区数据
             */
            areaNames.add(areas);
        }
    }

    /**
     * Expects a JSON array of objects and maps each one to JsonBean with Gson. On any error the
     * stack trace is printed and the provinces parsed before it are returned, so bad input gives a
     * shorter or empty list.
     */
    public ArrayList<JsonBean> parseProvinces(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object; the toString
                // call then fails into the catch, which ends the loop there.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
