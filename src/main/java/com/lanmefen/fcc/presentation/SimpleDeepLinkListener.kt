package com.lanmefen.fcc.presentation
