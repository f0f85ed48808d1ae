package com.alnovex.emkitmanager.emkit.model

/**
 * EventBus event: a member account was linked.
 */
class EmkitMemberLink
