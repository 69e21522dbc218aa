/*
 * Bundles a UserInfoBean with a channel code and a token string.
 */
package com.mibedex.shoper.bean

data class UserBean(var user: UserInfoBean, var channelCode: String, var token: String)
