/*
 * Adds no members. It is a LoginCallback type of its own, used by view-model callers.
 */
package com.elvevel.vschoolcore.module.login

interface LoginViewModelCallback: LoginCallback {
}
