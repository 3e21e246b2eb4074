/*
 * Captures the generic type List<ActualGoods> in a subclass so Gson can read it at runtime.
 */
package galbedex.lib.net.impl

import com.google.gson.reflect.TypeToken

import galbedex.lib.entity.ActualGoods

class ActualGoodsListTypeToken : TypeToken<List<ActualGoods>>()
