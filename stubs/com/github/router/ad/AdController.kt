// Stands in for the ad router's app-side controller (privacy switches, device ids) that the app hands
// to AdProvider. The stand-in creates no ad, so it consults none of it.
package com.github.router.ad

interface AdController
