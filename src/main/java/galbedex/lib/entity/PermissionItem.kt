/*
 * Immutable: permission, name and desc are fixed at construction and cannot be null.
 */
package galbedex.lib.entity

class PermissionItem(val permission: String, val name: String, val desc: String)
