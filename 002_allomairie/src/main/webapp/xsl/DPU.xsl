<?xml version="1.0" encoding="UTF-8"?>
<!-- Edition des créneaux d'un agenda et de leurs fiches, questionnaires compris (DPU) (ActEditionFop). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
	<xsl:import href="commun.xsl"/>
	<xsl:variable name="titre" select="concat('Bordereau DPU : ', /*/report/titre)"/>
</xsl:stylesheet>
