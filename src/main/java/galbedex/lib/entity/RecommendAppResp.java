/*
 * Server envelope whose data is a RecommendAppConfig; it adds nothing to DataResp.
 */
package galbedex.lib.entity;

public class RecommendAppResp extends DataResp<RecommendAppConfig> {
}
