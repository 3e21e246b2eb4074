// Stands in for the EasyAds ad library's ad data bean (an app hands none to the stand-in).
package org.nordaren.easyads.bean

class EasyAdsData
