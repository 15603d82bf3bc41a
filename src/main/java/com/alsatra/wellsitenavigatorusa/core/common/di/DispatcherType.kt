/*
 * Lists three dispatcher kinds; constant order fixes each ordinal value.
 */
package com.alsatra.wellsitenavigatorusa.core.common.di

enum class DispatcherType {
    IO,
    MAIN,
    DEFAULT }
