/*
 * Generic wrapper pairing a jsonrpc string and Id with a result of type T.
 */
package com.zenlelia.powerinsight.bean

data class SauResultBaseInfo<T>(var jsonrpc: String, var result: T, var Id: Int)
