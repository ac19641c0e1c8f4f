package com.veldavo.activity.ui.setting.model;

import com.veldavo.activity.ui.contract.user.UserHeadContract;

/**
 * 用户头像裁剪
 */
public class UserHeadModel implements UserHeadContract.Model {
}
