package galbedex.lib.iter;

/**
 * 消息体通用常量标记
 */
public interface MsgType {

    // 我方关联请求用户位置
    int AUTH_LOCATION = 1;

    // 请求绑定
    int BIND_REQ = 1;

    // 监护成功
    int OBSERVED_ADDED = 2;

    // 绑定成功
    int BIND_SUCCESS = 2;

    // 我方拒绝对方请求位置权限
    int REFUSED_LOCATION_AUTH = 3;

    // 拒绝绑定
    int REFUSED_BIND = 3;

    // 身陷危险
    int DANGER = 4;

    // 脱离危险
    int OUT_OF_DANGER = 5;

    // 请求获取对方用户位置
    int REQ_OTHER_HALF_CURRENT_LOCATION = 6;

    // 请求获取监护用户位置
    int REQ_OBSERVERD_CURRENT_LOCATION = 6;

    // 告知对方我方当前位置
    int OTHER_HALF_CURRENT_LOCATION = 7;

    // 告知监护用户当前位置
    int OBSERVERD_CURRENT_LOCATION = 7;

    // 解除我方关联请求用户位置权限
    int OBSERVERD_CANCEL_LOCATION_AUTH = 8;

    // 解除绑定
    int UNBIND = 8;

    // 强制离线
    int FORCED_TO_GO_OFFLINE = 9;

    // 戳一戳
    int POKE = 10;
}
