// Stands in for the EasyAds ad library's base type of an ad network (ADN).
package org.nordaren.easyads.bean

abstract class ADN
