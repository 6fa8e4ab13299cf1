// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// SDK's reader activity. The stand-in has no renderer and shows nothing of its own.
package com.pspdfkit.ui;

import androidx.appcompat.app.AppCompatActivity;

public class PSPDFActivity extends AppCompatActivity {
}
