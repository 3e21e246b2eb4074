// Stands in for com.github.gzuliyujiang.oaid.IGetter (Android_CN_OAID, not served here): the callback of an
// OAID lookup.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
