package com.galrotro.android.dayofevent.mytickets.api.model

/** What a My Tickets feed item holds ("data_type"); the feed's lists are typed by it. */
enum class MyTicketsBuzzfeedDataType
