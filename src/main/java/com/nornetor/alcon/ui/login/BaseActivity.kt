package com.nornetor.alcon.ui.login

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the sign-in activity (its Hilt base extends it).
 */
abstract class BaseActivity : AppCompatActivity()
