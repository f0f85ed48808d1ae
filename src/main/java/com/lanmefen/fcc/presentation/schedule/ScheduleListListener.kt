package com.lanmefen.fcc.presentation.schedule
