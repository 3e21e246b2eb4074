/*
 * Captures the generic type List<AppGoods> in a subclass so Gson can read it at runtime.
 */
package galbedex.lib.net.impl

import com.google.gson.reflect.TypeToken

import galbedex.lib.entity.AppGoods

class AppGoodsListTypeToken : TypeToken<List<AppGoods>>()
