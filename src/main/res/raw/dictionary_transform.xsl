<?xml version="1.0" encoding="utf-8"?>
<!-- Turns a dictionary entry's XML into the HTML the dictionary view shows: each element's text in a paragraph. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="html" encoding="utf-8"/>
    <xsl:template match="/">
        <html><body><xsl:apply-templates/></body></html>
    </xsl:template>
    <xsl:template match="*[not(*)]">
        <p><xsl:value-of select="."/></p>
    </xsl:template>
    <xsl:template match="*[*]">
        <div><xsl:apply-templates/></div>
    </xsl:template>
</xsl:stylesheet>
