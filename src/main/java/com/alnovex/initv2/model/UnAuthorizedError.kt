package com.alnovex.initv2.model

/**
 * EventBus event posted when the service no longer accepts the stored session.
 */
class UnAuthorizedError
