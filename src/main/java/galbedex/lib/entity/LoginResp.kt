package galbedex.lib.entity

/**
 * The login answer; the open-platform and password logins name it LoginResp.
 */
typealias LoginResp = LoginRespData
