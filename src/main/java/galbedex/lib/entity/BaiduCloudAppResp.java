/*
 * A DataResp that carries one BaiduCloudApp as its data.
 */
package galbedex.lib.entity;

public class BaiduCloudAppResp extends DataResp<BaiduCloudApp> {
}
