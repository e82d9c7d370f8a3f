/*
 * Retrofit callback that hands a non-null body to MyonResponse, shows a service-error toast when
 * the body is null, and routes transport failures to onfail; subclasses override those two hooks.
 */
package com.talvevex.waqudao.callBack;

import com.talvevex.waqudao.ui.BaseApplication;
import com.talvevex.waqudao.utils.NetworkUtls;
import com.talvevex.waqudao.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RfCallBack<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.body() == null) {
            ToastUtils.showServiceError(BaseApplication.getContext());
        } else {
            MyonResponse(response.body());
        }

    }


    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onfail();
    }

    public void MyonResponse(T bean) {

    }

    public void onfail() {

        // Default failure message: a network-problem hint when offline, otherwise a generic data
        // error.
        if (!NetworkUtls.isAvailable(BaseApplication.getContext())) {
            ToastUtils.showString("你连接的网络有问题，请检查路由器");
        } else {
            ToastUtils.showString("数据异常");
        }
    }


}
