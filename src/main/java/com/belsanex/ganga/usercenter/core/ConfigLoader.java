package com.belsanex.ganga.usercenter.core;

import com.belsanex.ganga.usercenter.SFUserCenter;
import com.belsanex.ganga.usercenter.info.UserInfo;

/** Loads the SDK's settings from the app's manifest meta-data. */
public final class ConfigLoader {
    public ConfigLoader() {
        Object loginType = SdkUtils.getConfigValue(SFUserCenter.instance().getActivity(), "LOGIN_TYPE");
        UserInfo.setLoginType(loginType instanceof Integer ? (Integer) loginType : 0);
    }
}
