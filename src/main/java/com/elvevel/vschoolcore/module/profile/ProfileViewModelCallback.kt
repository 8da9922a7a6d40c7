/*
 * Adds no members; a separate type name for ProfileCallback implementations.
 */
package com.elvevel.vschoolcore.module.profile

interface ProfileViewModelCallback : ProfileCallback {
}
