package com.mirimex.annotations
